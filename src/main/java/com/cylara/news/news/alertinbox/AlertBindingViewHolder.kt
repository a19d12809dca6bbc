/*
 * Holds an alert row's data binding and keeps it public, so AlertInboxAdapter can set its
 * variables directly.
 */
package com.cylara.news.news.alertinbox

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.adapter.viewholder.BindingViewHolder

class AlertBindingViewHolder(val binding: ViewDataBinding, val lifecycleOwner: LifecycleOwner) :
    BindingViewHolder(binding, lifecycleOwner)
