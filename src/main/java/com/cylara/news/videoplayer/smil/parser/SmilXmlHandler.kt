/*
 * Collects SMIL elements into one SmilContent while a SAX parser walks the document. The first
 * video element creates the Video from its attributes, and later video elements are ignored. Each
 * ref element fills src and title only where they are still empty, and creates a Video if there is
 * none yet. Each textstream adds a TextStream, and a param whose name is isException flags the
 * content.
 */
package com.cylara.news.videoplayer.smil.parser

import com.cylara.news.videoplayer.smil.MediaReference
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.videoplayer.smil.TextStream
import com.cylara.news.videoplayer.smil.Video
import java.util.Locale
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class SmilXmlHandler : DefaultHandler() {

  val content: SmilContent = SmilContent()

  override fun startElement(uri: String, localName: String, qName: String, attrs: Attributes) {
    // Tags are matched without regard to case, but the full qName is compared, so a tag with a
    // namespace prefix does not match.
    val tag = qName.lowercase(Locale.getDefault())

    when (tag) {
      "video" -> {
        if (content.video == null) {
          content.video = Video().apply {
            applyAttributes(attrs, this)
            title = attrs.getValue("title")
          }
        }
      }
      "ref" -> {
        if (content.video == null) {
          content.video = Video()
        }
        content.video?.apply {
          if (src.isNullOrEmpty()) {
            src = attrs.getValue("src")
          }
          if (title.isNullOrEmpty()) {
            title = attrs.getValue("title")
          }
        }

        // The abstract is read but not stored
        attrs.getValue("abstract")
      }
      "textstream" -> {
        content.textStreams.add(TextStream().apply {
          applyAttributes(attrs, this)
          closedCaptions = attrs.getValue("closedCaptions")
          lang = attrs.getValue("lang")
        })
      }
    }

    if ("param".equals(qName, ignoreCase = true) && "isException".equals(attrs.getValue("name"), ignoreCase = true)) {
      content.isException = true
    }
  }

  companion object {
    fun applyAttributes(attributes: Attributes, ref: MediaReference) {
      // Spaces become %20, so "a b.mp4" gives "a%20b.mp4". A missing attribute stays null.
      ref.src = attributes.getValue("src")?.replace(" ".toRegex(), "%20")
      // Every "ttaf" inside type is rewritten to "ttml".
      ref.type = attributes.getValue("type")?.replace("ttaf", "ttml")
    }
  }
}
