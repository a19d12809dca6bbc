package com.cylara.news.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The radar's banner ad: hidden once its load fails, shown again when an ad arrives. */
@HiltViewModel
class RadarAdViewModel @Inject constructor() : ViewModel() {
    val adFlag = MutableLiveData(false)
    val isAdHidden: LiveData<Boolean> get() = adFlag

    companion object {
        /** An ad arrived: the banner shows. */
        @JvmStatic
        fun onAdEvent(viewModel: RadarAdViewModel) {
            viewModel.adFlag.value = false
        }
    }
}
