package binding

import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import listener.ClickListener

/**
 * ToggleCompareListener 클래스는 버튼의 터치 이벤트를 감지하고 주어진 동작을 수행하는 역할을 합니다.
 *
 * def: 주어진 클릭 콜백과 뷰를 사용하여 초기화합니다.
 */
class ToggleCompareListener(
    private val compareCallback: ClickListener?,
    private val blurToggle: AppCompatImageButton
) : View.OnTouchListener {

    /**
     * def: 터치 이벤트를 처리합니다.
     *
     * @param v 터치 이벤트가 발생한 뷰
     * @param event 터치 이벤트 객체
     * @return 뷰의 터치 처리 결과, 뷰가 없으면 true
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        Log.d(
            "BindingAdapter",
            "toggleCompare: ${event.action}"
        )
        // 터치 이벤트의 액션 타입 확인
        when (event.action) {
            // 터치 시작
            MotionEvent.ACTION_DOWN -> {
                // Pressing shows the comparison, and releasing hides it again.
                compareCallback?.onToggle(true)
            }
            // 터치 취소
            MotionEvent.ACTION_CANCEL -> {
                compareCallback?.onToggle(false)
            }
            // 터치 종료
            MotionEvent.ACTION_UP -> {
                compareCallback?.onToggle(false)
                // The click is performed on blurToggle, not on v, so the button's own click
                // listener and accessibility event fire; a clickable button already clicks in its
                // own touch handling.
                if (!blurToggle.isClickable) blurToggle.performClick(); // performClick 호출
            }
        }
        // Without a view, the event is consumed so that later events in the gesture, such as the
        // release, still arrive.
        return v?.onTouchEvent(event) ?: true // 뷰의 처리 결과를 반환
    }
}
