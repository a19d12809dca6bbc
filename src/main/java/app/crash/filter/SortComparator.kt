/*
 * Provides one Comparator whose ordering is picked by kind. It covers file names and timestamps,
 * layout node order, range pairs, report attributes, view layout weights and several library
 * orderings. Each branch casts both arguments to its own type, so a kind must be used only with
 * matching elements. Any kind outside 0 to 12 falls to the string branch.
 */
package app.crash.filter

import android.view.View
import androidx.compose.ui.node.LayoutNode
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.urbanairship.android.layout.widget.WeightlessLinearLayout
import com.weather.pangea.geom.Locatable
import com.weather.pangea.geom.declutter.WeightDeclutter
import com.weather.pangea.model.offline.OfflineProductInfo
import com.weather.pangea.model.product.ProductIdentifier
import com.weather.pangea.render.ColorStep
import com.weather.pangea.render.Palette
import java.io.File
import java.util.Comparator

// kind selects which ordering this comparator applies
class SortComparator(val kind: Int) : Comparator<Any?> {

    /**
     * The final branch parses the text before the first colon as an Int, so "3:x" sorts before
     * "10:y", the reverse of plain string order. A non-numeric prefix throws
     * NumberFormatException.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                val e1 = o1 as File
                val e2 = o2 as File
                // e2 comes first, so names sort descending; for example, "b" precedes "a".
                return e2.name.compareTo(e1.name)
            }
            1 -> {
                val f1 = o1 as File
                val f2 = o2 as File
                // Only the first CrashlyticsReportPersistence.f characters are compared. A shorter
                // name throws StringIndexOutOfBoundsException.
                return f1.name.substring(0, CrashlyticsReportPersistence.f).compareTo(
                    f2.name.substring(0, CrashlyticsReportPersistence.f))
            }
            2 -> {
                val a = o1 as LayoutNode
                val b = o2 as LayoutNode
                // Smaller r0.r.Z values sort first. Equal Z values are ordered by E().
                return if (a.r0.r.Z == b.r0.r.Z) a.E().compareTo(b.E())
                else java.lang.Float.compare(a.r0.r.Z, b.r0.r.Z)
            }
            3 -> {
                val pair1 = o1 as Pair<*, *>
                val pair2 = o2 as Pair<*, *>
                // Orders by span, second minus first; for example, (2,7) with span 5 sorts before
                // (0,9) with span 9.
                val size1 = (pair1.second as Number).toInt() - (pair1.first as Number).toInt()
                val size2 = (pair2.second as Number).toInt() - (pair2.first as Number).toInt()
                return size1 - size2
            }
            4 -> {
                val f1 = o1 as File
                val f2 = o2 as File
                // Newest file first, because f2's timestamp is compared against f1's.
                return f2.lastModified().compareTo(f1.lastModified())
            }
            5 -> {
                val o11 = o1 as CrashlyticsReport.CustomAttribute
                val o22 = o2 as CrashlyticsReport.CustomAttribute
                return o11.b().compareTo(o22.b())
            }
            6 -> {
                val d1 = o1 as View
                val d2 = o2 as View
                // Compares field b of the WeightlessLinearLayout params; any other params type
                // throws ClassCastException.
                return java.lang.Float.compare(
                    (d1.layoutParams as WeightlessLinearLayout.LayoutParams).b,
                    (d2.layoutParams as WeightlessLinearLayout.LayoutParams).b)
            }
            7 -> {
                val d1 = o1 as View
                val d2 = o2 as View
                // Same as kind 6 but compares field a of the params.
                return java.lang.Float.compare(
                    (d1.layoutParams as WeightlessLinearLayout.LayoutParams).a,
                    (d2.layoutParams as WeightlessLinearLayout.LayoutParams).a)
            }
            // Kinds 8 through 12 delegate to static comparison methods on the library classes.
            8 -> return WeightDeclutter.b(o1 as Locatable, o2 as Locatable)
            9 -> return WeightDeclutter.a(o1 as Locatable, o2 as Locatable)
            10 -> return OfflineProductInfo.a(o1 as ProductIdentifier, o2 as ProductIdentifier)
            11 -> return Palette.a(o1 as ColorStep, o2 as ColorStep)
            12 -> return Palette.b(o1 as ColorStep, o2 as ColorStep)
            else -> { return (o1 as String).split(":")[0].toInt() - (o2 as String).split(":")[0].toInt() }
        }
    }
}
