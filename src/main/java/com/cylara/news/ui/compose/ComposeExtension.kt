package com.cylara.news.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Attaches a global position callback identified by name and position that writes into the given
 * map; the second argument is always CALLBACK_MAP_SELECT here.
 */
fun Modifier.withPositionCallback(name: String, offset: Int, map: HashMap<String, ViewAttributes>) : Modifier = this.then(Modifier.onGloballyPositioned(DragScrubberCallback(offset, DragScrubberCallback.CALLBACK_MAP_SELECT, map, name)))
