/*
 * Room entity for a tag keyed by id that stores name, enabled and isUserPreferenceEnable. Every
 * @Ignore field lives only in memory. The handwritten equals and hashCode replace the data-class
 * ones and use only id, name and enabled, so changes to any other field never affect set or map
 * lookups.
 */
package com.cylara.news.data.room.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class Tag(
  @PrimaryKey @JvmField var id: Int = 0,
  @JvmField var name: String? = null,
  @JvmField var enabled: Boolean = false,
  @JvmField var isUserPreferenceEnable: Boolean = false,
  @Ignore var subtitle: String? = null,
  @Ignore var slug: String? = null
) {

  companion object {}

  /** From the bundled tags XML only; the table does not keep them. */
  @Ignore var displayName: String? = null
  @Ignore var description: String? = null
  @Ignore var selectable: Boolean = false

  /** A station's own alert topic, offered as the station alert of the station's location. */
  @Ignore var isStation: Boolean = false
  /**
   * This is null unless displayName was set in memory, because Room never fills that field.
   */
  val titleText: String? get() = displayName
  val descriptionText: String? get() = description

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Tag) return false

    if (id != other.id) return false
    if (enabled != other.enabled) return false
    if (name != other.name) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + (name?.hashCode() ?: 0)
    // Example: with id 3, a null name and enabled true, the result is 31 * (31 * 3 + 0) + 1 =
    // 2884.
    result = 31 * result + (if (enabled) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "Tag{" +
        "name='" + name + '\'' +
        ", id='" + id + '\'' +
        ", isUserPreferenceEnable='$isUserPreferenceEnable" + '\'' +
        ", enabled=" + enabled +
        '}'
  }
}
