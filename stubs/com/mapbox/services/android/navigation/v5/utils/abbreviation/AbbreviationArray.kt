// Stand-in for mapbox-android-navigation's AbbreviationArray (package-private there, and its
// dependencies do not all resolve): a SparseArray of abbreviations.
package com.mapbox.services.android.navigation.v5.utils.abbreviation

import android.util.SparseArray

class AbbreviationArray : SparseArray<AbbreviationArray.Abbreviation>() {
    class Abbreviation(val word: String, val abbreviation: String)
}
