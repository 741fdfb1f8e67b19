package remover

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.graphics.PointF
import androidx.fragment.app.Fragment
import detection.InstanceImage

/**
 * A tap on a thumbnail of the instance strip. Kind 0 (the only one the code creates) is the
 * watermark screen: the text region the thumbnail shows is selected as a tap on its dot would.
 */
class InstanceClickHandler(private val fragment: Fragment, private val kind: Int) : (InstanceImage) -> Any? {

    override fun invoke(item: InstanceImage): Any? {
        val rect = item.rect ?: return Unit
        (fragment as WatermarkFragment).onDotTouched(PointF(rect.exactCenterX(), rect.exactCenterY()))
        return Unit
    }
}
