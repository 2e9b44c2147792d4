// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package mediation

import com.greedygame.core.network.model.responses.Partner
import com.greedygame.mystique2.models.MediationType

/** The mediation network a partner belongs to, from its name's prefix. */
fun toMediationType(partner: Partner?): MediationType {
    val name = partner?.name ?: return MediationType.S2S
    return MediationType.values().firstOrNull { name.startsWith(it.name.lowercase()) } ?: MediationType.S2S
}
