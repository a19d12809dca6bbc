/*
 * Hosts a gallery screen by adding one GalleryFragment to the activity's container, with arguments
 * taken from the launching intent. If the intent's article has a non-empty network object ID, only
 * that ID is passed on. Otherwise a Gallery extra is required, along with an optional title,
 * starting position and section. The same key constants name both the intent extras and the
 * fragment arguments.
 */
package com.cylara.news.gallery

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cylara.news.NbcActivity
import com.cylara.news.core.extensions.ActivityBindingPropertyDelegate
import com.cylara.news.home.R
import com.cylara.news.home.databinding.ActivityGalleryBinding
import com.cylara.news.model.Article
import com.cylara.news.network.model.Gallery
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NbcActivity::class)
class GalleryActivity : Hilt_GalleryActivity() {

    private val bindingDelegate = ActivityBindingPropertyDelegate(this, ActivityGalleryBinding::inflate)
    private val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            with(supportFragmentManager.beginTransaction()) {
                var article = intent.getParcelableExtra<Article?>(ARGS_ARTICLE)
                var fragment: Fragment
                // A null article makes the safe call yield null, which isNullOrEmpty treats as
                // empty, so that case falls to the gallery branch.
                if (!article?.networkObjectID.isNullOrEmpty()) {
                    fragment = GalleryFragment()
                    fragment.arguments = bundleOf(
                        ARGS_NETWORK_OBJECT_ID to article?.networkObjectID,
                    )
                } else {
                    // Without a gallery extra this returns from onCreate before any fragment is
                    // added, which leaves the container empty.
                    val gallery = intent.getParcelableExtra<Gallery?>(ARGS_GALLERY) ?: return
                    val title = intent.getStringExtra(ARGS_TITLE) ?: ""
                    // Missing extras fall back to an empty title and position 0, while section may
                    // stay null.
                    val selectedPosition = intent.getIntExtra(ARGS_SELECTED_POSITION, 0)
                    val section = intent.getStringExtra(ARGS_SECTION)
                    fragment = GalleryFragment()
                    fragment.arguments = bundleOf(
                        ARGS_TITLE to title,
                        ARGS_GALLERY to gallery,
                        ARGS_SELECTED_POSITION to selectedPosition,
                        ARGS_SECTION to section
                    )
                }
                add(R.id.container_gallery, fragment, "Gallery Fragment")
                commit()
            }
        }
    }

    override fun getContentView(): View? = binding?.root

    companion object {
        const val ARGS_ARTICLE = "args_article"
        const val ARGS_NETWORK_OBJECT_ID = "args_network_object_id"
        const val ARGS_GALLERY = "args_gallery"
        const val ARGS_TITLE = "args_title"
        const val ARGS_SELECTED_POSITION = "args_selected_position"
        const val ARGS_SECTION = "args_section"
    }
}
