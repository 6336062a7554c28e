// Stand-in for the image slider library's slide (not served here): one drawable to show.
package com.denzcoskun.imageslider.models

class SlideModel(val imagePath: Int)
