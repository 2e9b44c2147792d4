/*
 * Unpacks Android library archives for a plain Maven build, then runs aapt once to generate
 * resource code. Each path in the first argument has its inner classes.jar copied into the class
 * output. Non-test archives also have their res entries extracted under target/aar-res/<name> and
 * their manifest package recorded. The collected folders, the app's own res, assets and manifest,
 * and the framework APK from the second argument then feed a single aapt call that writes R.java
 * sources and target/app.apk. Last, a properties file on the test classpath points at that APK.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources): expands each AAR's classes.jar into
 * target/classes (androidx.test AARs into target/test-classes), copies each AAR's res/, then runs
 * Debian's aapt over the app's res, assets and manifest with all library res to make R.java for
 * every package and the resource package Robolectric loads.
 * Usage: java build/Aars.java AAR_PATHS FRAMEWORK_RES_APK
 */
public class Aars {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get("target").toAbsolutePath();
        Path resRoot = target.resolve("aar-res");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Paths are joined with the platform path separator; empty pieces, such as one left by a
        // trailing separator, are skipped.
        for (String aar : args[0].split(File.pathSeparator)) {
            if (aar.isEmpty()) continue;
            // An archive counts as a test library only when its path has an androidx/test
            // directory segment; its classes go to test-classes, and its res and manifest are
            // ignored.
            boolean test = aar.contains(File.separator + "androidx" + File.separator + "test" + File.separator);
            Path classes = target.resolve(test ? "test-classes" : "classes");
            // Every occurrence of .aar is removed, not only the suffix; for example, foo.aar gives
            // the folder name foo.
            String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
            Path res = resRoot.resolve(name);
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().equals("classes.jar")) {
                        // unzip replaces existing files, so a class present in two archives ends
                        // up as the copy from the later archive.
                        unzip(zip.getInputStream(e), classes);
                    } else if (!test && e.getName().startsWith("res/") && !e.isDirectory()) {
                        hasRes = true;
                        Path out = res.resolve(e.getName());
                        Files.createDirectories(out.getParent());
                        byte[] bytes = zip.getInputStream(e).readAllBytes();
                        if (e.getName().startsWith("res/values")) {
                            // Values files have each <id name= rewritten into the <item type="id"
                            // name= form before aapt reads them; other res files are copied byte
                            // for byte.
                            bytes = new String(bytes, "UTF-8").replaceAll("<id name=", "<item type=\"id\" name=").getBytes("UTF-8");
                        }
                        Files.write(out, bytes);
                    } else if (!test && e.getName().equals("AndroidManifest.xml")) {
                        // Takes the first package attribute in the manifest text; a manifest
                        // without one adds no extra package.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // Only archives that had at least one res file get an -S entry, so aapt is never given
            // a folder that was not created.
            if (hasRes) {
                // material's res must win over appcompat's, so it goes first
                if (name.startsWith("material-")) resDirs.add(0, res.resolve("res").toString());
                else resDirs.add(res.resolve("res").toString());
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m writes R.java under the -J folder. The app's own res comes first, so its resources
        // take precedence over every library folder added after it.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // --extra-packages makes aapt also write an R class for each library package, joined by
        // colons. -I links against the framework APK from the second argument, and -F writes the
        // packaged resources.
        cmd.addAll(List.of("-A", "src/main/assets", "-I", args[1], "--extra-packages", String.join(":", packages),
                "-F", target.resolve("app.apk").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit fails the build; aapt's own messages already reached the console through
        // inheritIO.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Robolectric reads android_resource_apk from this file on the test classpath, so the
        // tests load the app.apk built above.
        Files.writeString(config, "android_resource_apk=" + target.resolve("app.apk") + "\n");
    }

    /**
     * Copies every file entry of a nested jar stream into dir. META-INF entries and module-info
     * classes are skipped, so library manifests, signatures and module descriptors do not land in
     * the merged output.
     */
    static void unzip(InputStream in, Path dir) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF") || e.getName().endsWith("module-info.class")) continue;
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // Files.copy reads only the current entry from the ZipInputStream; the loop then
            // advances to the next entry.
            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
