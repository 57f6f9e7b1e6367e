// Stand-in for the lljjcoder city picker (not served): one option of a custom wheel, with the id that is submitted.
package com.lljjcoder.bean

class CustomCityData(var id: String, var name: String)
