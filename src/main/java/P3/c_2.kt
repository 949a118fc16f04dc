@file:Suppress("ClassName")

package P3

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.Feature

/** Play services Feature under its shrunk name: a named, versioned feature of a Play services API. */
class c_2(name: String, version: Long) : Feature(name, version) {
    companion object {
        /** Feature's CREATOR, giving c_2. */
        @JvmField
        val CREATOR: Parcelable.Creator<c_2> = object : Parcelable.Creator<c_2> {
            override fun createFromParcel(parcel: Parcel): c_2 = of(Feature.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<c_2?> = arrayOfNulls(size)
        }

        /** A Feature under this name. */
        fun of(feature: Feature) = c_2(feature.name, feature.version)
    }
}
