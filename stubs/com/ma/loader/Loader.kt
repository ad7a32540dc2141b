// Stand-in for the loader-animation library com.ma.loader, which no registry serves: a plain
// spinner for every type.
package com.ma.loader

import android.content.Context
import android.widget.ProgressBar

class Loader(context: Context, val type: Type) : ProgressBar(context) {

    enum class Type { BALLS }
}
