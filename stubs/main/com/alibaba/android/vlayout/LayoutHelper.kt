// Stand-in for vlayout's LayoutHelper (vlayout 1.3.0 is built on the old support library): the type its adapters take.
package com.alibaba.android.vlayout

abstract class LayoutHelper
