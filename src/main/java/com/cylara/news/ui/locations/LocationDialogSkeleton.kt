/*
 * Shows a sized surface with a dark column holding the dialog header and one grey rounded block;
 * isMobile picks both the surface's size and the header's expanded flag.
 */
package com.cylara.news.ui.locations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R

/**
 * The save dialog while the picked place's conditions load: its header, to close it, over a
 * placeholder block where the conditions will show.
 */
@Composable
fun LocationDialogSkeletonContent(modifier: Modifier, onBack: () -> Unit, isMobile: Boolean) {
    // On mobile the surface wraps its content with corners rounded at 10 percent of its size;
    // otherwise it fills the space with square corners.
    Surface(
        modifier = if (isMobile) Modifier.wrapContentSize() else Modifier.fillMaxSize(),
        shape = RoundedCornerShape(if (isMobile) 10 else 0)
    ) {
        Column(modifier.background(colorResource(R.color.black_45)), horizontalAlignment = Alignment.CenterHorizontally) {
            SaveLocationDialogHeader(expanded = isMobile, onClose = onBack)
            // Padding comes before fillMaxWidth, so the block spans the full width less 16 dp each
            // side and is 218 dp tall.
            Box(
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .height(218.dp)
                    .background(colorResource(R.color.white24), RoundedCornerShape(8.dp))
            )
        }
    }
}
