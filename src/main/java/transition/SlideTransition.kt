package transition

import android.view.Gravity
import androidx.transition.Slide

/**
 * The screens' enter and exit transition: slides in from, and out to, the end edge.
 */
class SlideTransition : Slide(Gravity.END)
