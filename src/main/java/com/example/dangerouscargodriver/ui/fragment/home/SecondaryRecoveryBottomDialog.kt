/*
 * A bottom dialog that shows one comment with all its replies and lets the user reply to that
 * comment. newInstance packs the news id, comment id and report options into arguments.
 * onViewCreated reads them back, looks the comment up through findComment, and adds one TextView
 * per entry. Long-pressing an entry opens the shared bottom menu, and sending a non-empty reply
 * calls addComment with the comment id and closes the dialog. onStart pins the window to the
 * bottom at full width.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.base.help.DialogBottomMenuHelp
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty
import com.example.dangerouscargodriver.viewmodel.InteractionDetailsViewModel

/**
 * 二级回复底部弹框：一条评论及其全部回复，可回复该评论；长按弹出删除/举报菜单
 */
class SecondaryRecoveryBottomDialog : DialogFragment() {

    fun newInstance(newsId: Int?, commentId: Int?, tipOffSelect: ArrayList<String>?) =
        SecondaryRecoveryBottomDialog().apply {
            arguments = Bundle().apply {
                // Null ids are stored as 0, so the keys are always present; a 0 comment id goes to
                // findComment like any other.
                putInt("news_id", newsId ?: 0)
                putInt("comment_id", commentId ?: 0)
                putStringArrayList("tip_off_select", tipOffSelect)
            }
        }

    /**
     * Shares the detail activity's view model, so the loaded comment is found there and a reply
     * reaches addCommentLiveData, which refreshes the activity.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[InteractionDetailsViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_secondary_recovery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val newsId = arguments?.getInt("news_id")
        val commentId = arguments?.getInt("comment_id")
        val tipOffSelect = arguments?.getStringArrayList("tip_off_select")
        // If no comment matches, the title reads 0 replies, the list stays empty and the hint
        // shows no name.
        val comment = viewModel.findComment(commentId)
        val replies = comment?.children.orEmpty()
        view.findViewById<TextView>(R.id.tv_title)?.text = "共${replies.size}条回复"
        //评论在上，回复在下
        val llList = view.findViewById<LinearLayout>(R.id.ll_list)
        (listOfNotNull(comment) + replies).forEach { model ->
            llList?.addView(TextView(requireContext()).apply {
                text = "${model.nickname ?: ""}：${model.content ?: ""}"
                // The parent comment is told apart by identity and drawn larger than its replies.
                textSize = if (model === comment) 15f else 14f
                setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                setPadding(0, SizeUtils.dp2px(6f), 0, SizeUtils.dp2px(6f))
                setOnLongClickListener {
                    // Passes dismiss so the menu can close this dialog, along with each row's own
                    // comment_id rather than the parent's.
                    DialogBottomMenuHelp.showMenuDialogInBottom(
                        requireContext(), requireActivity(), model, { dismiss() }, tipOffSelect, newsId, model.comment_id
                    )
                    true
                }
            })
        }
        //回复该评论
        val etReview = view.findViewById<EditText>(R.id.et_review)
        etReview?.hint = "回复 ${comment?.nickname ?: ""}"
        view.findViewById<View>(R.id.tv_send)?.setOnClickListener {
            // Empty input is ignored and the dialog stays open; addComment gets the parent
            // commentId, so the reply attaches to that comment.
            if (etReview?.text.dlcIsNotEmpty()) {
                viewModel.addComment(etReview?.text.toString(), commentId)
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
