/*
 * Gathers several unrelated interface implementations into one stateless class. They build a
 * KeyAgreement, trim repeated cycles out of stack traces, and turn a finished task into a Bundle
 * or an IOException. The constructors ignore their arguments, so the static instances at the end
 * all behave alike.
 */
package app.util;

import android.os.Bundle;
import android.util.Log;

import d6.za_2;

import i6.g2_2;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.HashMap;

import javax.crypto.KeyAgreement;

import n6.i_2;

import r4.o_2;

import v5.au0;
import v5.bd1;
import v5.ga2;
import v5.jc2;
import v5.jr2;
import v5.kc_2;
import v5.lc_2;
import v5.vc_2;

public class RpcHelper implements n6.a_2, g2_2, lc_2, jc2, ga2, au0, bd1, y8.b_2 {
    public RpcHelper() {
    }

    public RpcHelper(String str) {
    }

    public RpcHelper(String str, int i) {
    }

    public RpcHelper(int i) {
    }

    @Override
    public kc_2[] zza() {
        return new kc_2[]{new vc_2(0)};
    }

    @Override
    public Object b(String str, Provider provider) throws NoSuchAlgorithmException {
        // A null provider falls back to the default provider lookup; an unknown algorithm throws
        // NoSuchAlgorithmException either way.
        return provider == null ? KeyAgreement.getInstance(str) : KeyAgreement.getInstance(str, provider);
    }

    @Override
    public void a(Object obj, jr2 config) {
    }

    // Collapses repeating cycles of frames, keeping only a limited number of repeats in a row
    @Override
    public StackTraceElement[] c(StackTraceElement[] stackTraceElementArr) {
        // Maps each frame to the index where it was last recorded. A hit means a cycle may start
        // here, with a length equal to the distance between the two positions.
        HashMap<StackTraceElement, Integer> hashMap = new HashMap<>();
        StackTraceElement[] trimmed = new StackTraceElement[stackTraceElementArr.length];
        int trimmedLength = 0;
        int repeatCount = 1;
        int i = 0;
        while (i < stackTraceElementArr.length) {
            StackTraceElement stackTraceElement = stackTraceElementArr[i];
            Integer previousIndex = hashMap.get(stackTraceElement);
            int lastIndex = i;
            boolean repeated = false;
            if (previousIndex != null) {
                int cycleLength = i - previousIndex;
                // A cycle counts as repeated only if a full copy fits in the remaining frames and
                // matches the earlier run frame by frame.
                if (i + cycleLength <= stackTraceElementArr.length) {
                    repeated = true;
                    for (int j = 0; j < cycleLength; j++) {
                        if (!stackTraceElementArr[previousIndex + j].equals(stackTraceElementArr[i + j])) {
                            repeated = false;
                            break;
                        }
                    }
                }
                if (repeated) {
                    // Only the first nine repeats in a row are copied; later repeats are skipped,
                    // yet lastIndex still moves past them. For example, with A,B,A,B,A,B: at i=2,
                    // A was seen at 0, so the cycle length is 2 and A,B matches; it is copied,
                    // repeatCount becomes 2, and i jumps to 4.
                    if (repeatCount < 10) {
                        System.arraycopy(stackTraceElementArr, i, trimmed, trimmedLength, cycleLength);
                        trimmedLength += cycleLength;
                        repeatCount++;
                    }
                    lastIndex = i + cycleLength - 1;
                }
            }
            if (!repeated) {
                trimmed[trimmedLength] = stackTraceElementArr[i];
                trimmedLength++;
                repeatCount = 1;
            }
            // Only the frame at i gets a new position; frames inside a consumed cycle keep their
            // older indexes.
            hashMap.put(stackTraceElement, i);
            i = lastIndex + 1;
        }
        StackTraceElement[] result = new StackTraceElement[trimmedLength];
        System.arraycopy(trimmed, 0, result, 0, trimmedLength);
        // Returns the input array itself when nothing was dropped, and the shortened copy
        // otherwise.
        if (trimmedLength < stackTraceElementArr.length) {
            return result;
        }
        return stackTraceElementArr;
    }

    @Override
    public Object g(i_2 task) throws IOException {
        if (task.o()) {
            return (Bundle) task.k();
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            Log.d("Rpc", "Error making request: " + task.j());
        }
        // The failure becomes an IOException with message SERVICE_NOT_AVAILABLE, and the second
        // argument becomes its cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.j());
    }

    @Override
    public void h(Object obj) {
        ((o_2) obj).j2();
    }

    @Override
    public Object zza_3() {
        return za_2.s.zza().c();
    }
    public static final n6.a_2 rpcResponder = new RpcHelper();
    public static final RpcHelper defaultInstance = new RpcHelper();
    public static final RpcHelper traceDeduper = new RpcHelper();
    public static final RpcHelper parcelInstance = new RpcHelper();
}
