package com.cylara.news

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/**
 * Texts and image of one onboarding page, which FragmentOnboardingBinding binds: a view model the
 * pages get from ViewModelProvider, and an Observable the binding registers with.
 */
class OnBoardingViewModel : ViewModel(), Observable {
    @JvmField
    var title: String = ""

    @JvmField
    var subtitle: String = ""

    @JvmField
    var buttonText: String = ""

    @JvmField
    var imageRes: Int = 0

    private val callbacks = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /** Tells the binding that every field may have changed. */
    fun notifyChange() {
        callbacks.notifyCallbacks(this, 0, null)
    }
}
