// Stand-in for the codbking date picker (not served): which fields the dialog picks.
package com.codbking.widget.bean

enum class DateType { TYPE_YMD }
