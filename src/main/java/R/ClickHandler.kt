/*
 * Routes clicks from many different views through one listener, choosing the action by the integer
 * kind given at construction. Each branch casts the owner and payload to the types that kind
 * expects, so a mismatched pair throws ClassCastException only when the view is clicked. Any state
 * involved lives on the owner or payload objects, not on the handler.
 */
package R

import a.a.a.a.a.c.u
import a.a.a.a.a.h_2
import a.a.a.a.a.j.b_2
import a.a.a.a.b.a.i
import consent.model.q
import consent.adapter.c
import consent.adapter.l
import consent.adapter.n
import consent.adapter.s
import consent.adapter.t
import app.onetrust.vendors.filter.d_2
import a.a.a.a.c.f
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.criteo.publisher.CloseButton
import com.criteo.publisher.CriteoBannerMraidController
import com.google.android.material.snackbar.Snackbar
import com.cylara.news.HomeActivity
import com.cylara.news.news.ui.adapter.TeamPickerAdapter
import com.cylara.news.news.ui.adapter.viewholders.TeamPickerViewHolder
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.modal.ModalActivity
import com.urbanairship.iam.content.Fullscreen
import com.urbanairship.iam.content.Modal
import com.urbanairship.iam.info.InAppMessageButtonInfo
import com.urbanairship.iam.view.InAppButtonLayout
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * The owner and payload types are fixed by kind; any kind outside 0 to 17 falls to the navigate-up
 * branch.
 */
class ClickHandler(
	val owner: Any,
    val kind: Int,
    val payloadValue: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val payloadValue: Any = payloadValue
        val ownerValue: Any = owner
        when (kind) {
            0 -> with(ownerValue as TeamPickerAdapter.TeamPickerListener) {
            // Throws NullPointerException if the holder's view model or its team is null, so the
            // listener only ever receives a non-null team.
            this.onTeamPicked((payloadValue as TeamPickerViewHolder).binding.viewModel?.team!!)
        }
            1 -> with(ownerValue as CloseButton) {
            // Removing the close button's listener first means further taps on that button no
            // longer reach this handler.
            this.setOnClickListener(null)
            (payloadValue as CriteoBannerMraidController).a()
        }
            2 -> with(ownerValue as Snackbar) {
            (payloadValue as View.OnClickListener).onClick(v)
            this.b(1)
        }
            3 -> with(ownerValue as Ref.BooleanRef) ref@{
            // The ref is shared with the code that built this handler, so it sees true after the
            // click, and the same value is what gets stored.
            this.element = true
            with(payloadValue as HomeActivity) {
                this.preferenceStorage.setUpdateRequested(this@ref.element)
                updateChecker.startUpdate()
            }
        }
            4 -> {
                // The owner is the text to copy and the payload is the clipboard; the clip is
                // labelled "Copied Text".
                val clip: ClipData = ClipData.newPlainText("Copied Text", ownerValue as String)
                with (payloadValue as ClipboardManager) {
                    setPrimaryClip(clip)
                }
                return
            }
            5 -> with(ownerValue as FullscreenActivity) {
            // Kinds 5 to 7 need a non-null clicked view and throw otherwise.
            l(v!!, (payloadValue as Fullscreen).d)
        }
            6 -> with(ownerValue as ModalActivity) {
            l(v!!, (payloadValue as Modal).d)
        }
            7 -> with(ownerValue as InAppButtonLayout) {
            // Does nothing when the layout's f is null.
            this.f?.l(v!!, payloadValue as InAppMessageButtonInfo)
        }
            8 -> with(ownerValue as a.a.a.a.a.j.a_2) entry@{
            with(payloadValue as Snackbar) {
                // Kinds 8 and 9 run the same steps on different owner types: b(3) on the snackbar,
                // then a_4 ends up true whatever it was before.
                this@with.b(3)
                if (!this@entry.a_4) {
                    this@entry.a_4 = true
                }
            }
        }
            9 -> with(ownerValue as b_2) entry@{
            with(payloadValue as Snackbar) {
                this@with.b(3)
                if (!this@entry.a_4) {
                    this@entry.a_4 = true
                }
            }
        }
            10 -> with(ownerValue as c) {
            // A new d_2 is built on every click, filled from this adapter's d and w and the
            // clicked JSON object; P1 runs only when S0() is false.
            val ff = d_2()
            val bundle = Bundle()
            bundle.putString(
                "string",
                "OT_IAB_ILLUSTRATION_DETAILS_TAG"
            )
            ff.C1(bundle)
            ff.v1 = this.d
            ff.z1 = payloadValue as JSONObject
            ff.q1 = this.w
            if (!ff.S0()) {
                ff.P1(
                    (this.A as FragmentActivity).t(),
                    "OT_IAB_ILLUSTRATION_DETAILS_TAG"
                )
            }
        }
            11 -> with(ownerValue as l) adapter@{
            // The previously stored switch is unchecked and the clicked one checked and stored, so
            // through this path at most one stays checked; on the first click g is null and
            // nothing is unchecked.
            this.g?.setChecked(false)
            with(payloadValue as l.a_2) {
                this.S.setChecked(true)
                this@adapter.g = this.S
            }
        }
            12 -> with(ownerValue as n.a_2) {
            // Kinds 12 to 14 pass the payload's a to c on the holder's Y or Z.
            this.Y.c((payloadValue as i).a)
        }
            13 -> with(ownerValue as s.a_2) {
            this.Z.c((payloadValue as i).a)
        }
            14 -> with(ownerValue as t.a_2) {
            this.Y.c((payloadValue as i).a)
        }
            15 -> with(ownerValue as a.a.a.a.b.h.b_2) {
            h_2.j(
                this.y1(),
                (payloadValue as q).l.b
            )
        }
            16 -> with(ownerValue as a.a.a.a.b.h.h_2) {
            val isChecked = with(payloadValue as f) {
                // The checkbox state is read before the lists are rebuilt and is applied to every
                // collected entry.
                this.f.isChecked
            }
            with(this.U1()) {
                // n and o are cleared so that each click rebuilds them from scratch instead of
                // appending.
                this.n.clear()
                this.o.clear()

                for (element in u.c(this.r) as Iterable<*>) {
                    val it = element as a.a.a.a.b.a.f
                    this.n.add(it.a)
                    val key = this.l.c(it.a)
                    if (key != null) {
                        // Every key maps to the same list object n, not a copy, so after the loop
                        // each key sees the full list; for entries x and y with keys k1 and k2,
                        // both keys give [x, y].
                        this.o.put(key, this.n)
                    }
                }
                val sdk = this.d
                // When d is null the consent update is skipped, but g() is still called.
                if (sdk != null) {
                    val array = JSONArray()
                    for (value in this.n) {
                        array.put(value)
                    }
                    sdk.updateAllSDKConsentStatus(array, isChecked)
                }
                this.g()
            }
        }
            17 -> with(ownerValue as a.a.a.a.b.h.n) {
            val isChecked = with(payloadValue as a.a.a.a.c.h_2) {
                this.c.isChecked
            }
            with(this.X1()) {
                // The vendor update is skipped when f is null; j() runs in either case.
                this.f?.updateAllVendorsConsentLocal(u.c(this.i) as String, isChecked)
                this.j()
            }
        }
            else -> with(ownerValue as NavController) {
            // The payload configuration decides whether navigating up is allowed.
            NavigationUI.navigateUp(this, payloadValue as AppBarConfiguration)
        }
        }
    }
}
