package com.cylara.news.news.ui.model.mapper

import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Post

/**
 * A null attributes object counts as plain, since both format checks compare against true.
 */
fun isPlainArticle(post: Post) =
  post !is Gallery && post.attributes?.isSpecialFormat != true && post.attributes?.isAlternateFormat != true
