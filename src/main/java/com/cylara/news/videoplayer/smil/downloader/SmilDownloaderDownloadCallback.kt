/*
 * Turns an OkHttp response into parsed SMIL content and hands the result to the callback. A failed
 * call, a response that is not successful, or a missing body gives null. Otherwise the body text
 * is parsed by a SAX parser that drives SmilXmlHandler, and a configuration, IO or SAX error also
 * gives null.
 */
package com.cylara.news.videoplayer.smil.downloader

import com.cylara.news.player.SmilContentCallback
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.videoplayer.smil.parser.SmilXmlHandler
import java.io.IOException
import java.io.StringReader
import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParserFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.xml.sax.InputSource
import org.xml.sax.SAXException

internal class SmilDownloaderDownloadCallback(
        private val callback: SmilContentCallback,
        private val downloader: SmilDownloader
) : Callback {

  override fun onFailure(call: Call, e: IOException) {
    callback.invoke(null)
  }

  override fun onResponse(call: Call, response: Response) {
    val responseBody = if (response.isSuccessful) response.body else null

    val smilContent = if (responseBody == null) {
      null
    } else {
      var content: SmilContent? = null
      try {
        val handler = SmilXmlHandler()
        val factory = SAXParserFactory.newInstance()
        // Keep external entities out of the parsed document where the parser allows it
        runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        factory.newSAXParser()
                .parse(InputSource(StringReader(responseBody.string())), handler)
        // content is assigned only after the parse completes, so any partial handler state is
        // thrown away when an error occurs.
        content = handler.content
      } catch (e: ParserConfigurationException) {
        e.printStackTrace()
      } catch (e: IOException) {
        e.printStackTrace()
      } catch (e: SAXException) {
        e.printStackTrace()
      } finally {
        // The body is closed on every path through this branch, including parse failures.
        responseBody.close()
      }
      content
    }
    callback.invoke(smilContent)
  }
}
