package com.cylara.news.ui.model

/** The podcast carousel a Compose feed row shows (the row's binding holds it). */
class PodcastCarouselViewModel
