/*
 * Reads the tags XML resource, obtained through the manager's context, into a list of Tag objects
 * in one pass over pull-parser events. A tag start element creates a fresh Tag, its id, name,
 * displayName and description children fill it in, and its end element appends it to the list. The
 * class is itself a no-argument function, so callers get the list by invoking it.
 */
package com.cylara.news.ui.weather.tenday

import android.content.res.XmlResourceParser
import com.cylara.news.R
import com.cylara.news.data.room.model.Tag
import com.cylara.news.news.notifications.PushNotificationTagsManager
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import timber.log.Timber
import java.io.IOException

class TagXmlParser (private val manager: PushNotificationTagsManager) : () -> List<Tag> {
    override operator fun invoke(): List<Tag> {
        val tags: MutableList<Tag> = ArrayList()
        var tag: Tag? = null
        val parser: XmlResourceParser = manager.context.resources.getXml(R.xml.tags)
        // Starting at -1 matches no branch, so the first pass only advances the parser to its
        // first real event.
        var eventType = -1
        while (eventType != XmlPullParser.END_DOCUMENT) {
            try {
                when (eventType) {
                    XmlPullParser.START_TAG -> when (parser.name) {
                        "id" -> {
                            // Steps from the start element to its text event; the text must be an
                            // integer string such as "12" or toInt throws, and an enclosing tag
                            // element must already have set tag.
                            parser.next()
                            tag!!.id = parser.text.toInt()
                        }

                        "name" -> {
                            parser.next()
                            tag!!.name = parser.text
                        }

                        "displayName" -> {
                            parser.next()
                            tag!!.displayName = parser.text
                        }

                        "description" -> {
                            parser.next()
                            tag!!.description = parser.text
                        }

                        "tag" -> {
                            tag = Tag()
                            // Reads the attribute at index 0 as a boolean, whatever its name, with
                            // false as the default.
                            tag.selectable =
                                parser.getAttributeBooleanValue(0, false)
                        }

                        else -> {}
                    }

                    XmlPullParser.END_TAG -> if (parser.name == "tag") {
                        tags.add(tag!!)
                    }

                    else -> {}
                }
                eventType = parser.next()
            } catch (se: XmlPullParserException) {
                Timber.e(se, "Error parsing xml tags")
                // On a parse or read error the loop stops and the tags completed so far are
                // returned.
                break
            } catch (ioe: IOException) {
                Timber.e(ioe, "Error reading xml tags")
                break
            }
        }

        return tags
    }
}
