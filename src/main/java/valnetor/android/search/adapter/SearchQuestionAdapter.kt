/*
 * Shows question-and-answer search results in a RecyclerView that folds after three questions.
 * When there are four or more results, the first result's isOpen flag decides the layout. Closed
 * shows three questions plus a 'more' row; open shows every question plus a trailing 'collapse'
 * row. getItemCount and getItemViewType both derive the layout from that flag, and the click
 * handlers flip it and redraw the whole list. Each answer's expanded state is stored on its
 * SearchInfoBean, so it comes back when a holder is rebound.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemMoreBinding
import com.alipay.deviceid.module.support.SearchItemCollapseBinding
import com.alipay.deviceid.module.support.SearchItemQuestionBinding
import valnetor.android.library.search.repository.bean.SearchInfoBean
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.search.util.SearchHighlighter
import valnetor.android.search.view.ExpandLayout

/**
 * 搜索问题适配器
 */
class SearchQuestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * View types are question rows, the 'more' row shown while folded, and the 'collapse' row
     * shown while unfolded.
     */
    companion object {
        const val TYPE_QUESTION = 0
        const val TYPE_MORE = TYPE_QUESTION + 1
        const val TYPE_COLLAPSE = TYPE_MORE + 1
    }

    private val questionList: MutableList<SearchInfoBean> by lazy {
        mutableListOf<SearchInfoBean>()
    }

    /**用于问题高亮*/
    private var keyword: String? = null

    /**
     * With 6 results, the closed state gives 4 rows (3 questions plus more) and the open state
     * gives 7 (6 questions plus collapse). With 3 or fewer results, the count equals the list size
     * and no extra row appears.
     */
    override fun getItemCount(): Int {
        return when {
            //无数据相当于空页面
            getResults().size == 0 -> 0
            //数量大于等于四条
            getResults().size >= 4 -> {
                //展开状态
                if (getResults()[0].isOpen) getResults().size + 1
                //收起状态
                else 4
            }
            else -> getResults().size
        }
    }

    /**
     * This must agree with getItemCount. With 6 results open, position 6 is TYPE_COLLAPSE. With 6
     * results closed, position 3 is TYPE_MORE and positions 0 to 2 are questions.
     */
    override fun getItemViewType(position: Int): Int {
        //数量不足四条
        return if (getResults().size <= 3) {
            TYPE_QUESTION
        } else {
            //展开状态下数量不少于四条
            if (getResults()[0].isOpen) {
                return when (position) {
                    getResults().size -> TYPE_COLLAPSE
                    else -> TYPE_QUESTION
                }
            }
            //收起状态数量固定4条
            else {
                when (position) {
                    3 -> TYPE_MORE
                    else -> TYPE_QUESTION
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is QuestionHolder -> {
                //绑定item数据
                holder.binding.apply {
                    // Indexing by position is valid because the extra row only ever takes the
                    // position after the last question shown.
                    val result: SearchInfoBean = questionList[position]
                    //分割线处理
                    val lineVisible = when {
                        // Only lists of three or fewer hide the last divider; longer lists keep it
                        // because a more or collapse row follows.
                        questionList.size <= 3 && position == questionList.size - 1 -> {
                            View.GONE
                        }
                        else -> {
                            View.VISIBLE
                        }
                    }
                    viewQuestionLine.visibility = lineVisible

                    tvQuestion.text = SearchHighlighter.highlight(result.question, keyword)

                    elAnswer.apply {
                        //根据业务处理展开和收缩的状态
                        if (result.isExpand) {
                            // The stored state is applied first, and the ExpandLayout callbacks
                            // write any change back to the bean, so a rebind restores what the
                            // user left.
                            expand()
                        } else {
                            collapse()
                        }
                        setContent(result.answer ?: "", object : ExpandLayout.ExpandListener {
                            override fun onCollapse() {
                                result.isExpand = false
                            }

                            override fun onExpand() {
                                result.isExpand = true
                            }

                        })
                    }

                }
            }
            is MoreHolder -> {
                holder.binding.root.setOnClickListener { onExpandClick(position, it) }
            }
            is CollapseHolder -> {
                holder.binding.root.setOnClickListener { onCollapseClick(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MORE -> {
                val binding: SearchItemMoreBinding = SearchItemMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MoreHolder(binding)
            }
            TYPE_COLLAPSE -> {
                val binding: SearchItemCollapseBinding = SearchItemCollapseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CollapseHolder(binding)
            }

            else -> {
                val binding: SearchItemQuestionBinding = SearchItemQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                QuestionHolder(binding)
            }
        }
    }


    /**
     * Replaces the list and keyword and redraws everything. The fold state is whatever the new
     * first bean's isOpen holds.
     */
    fun setData(list: List<SearchInfoBean>, keyword: String?) {
        this.keyword = keyword

        questionList.clear()
        questionList.addAll(list)
        notifyDataSetChanged()

    }


    /**
     * 获取结果数据
     * */
    private fun getResults(): MutableList<SearchInfoBean> {
        return questionList
    }

    /**
     * 更多*/
    class MoreHolder(val binding: SearchItemMoreBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 折叠*/
    class CollapseHolder(val binding: SearchItemCollapseBinding) : RecyclerView.ViewHolder(binding.root)

    class QuestionHolder(val binding: SearchItemQuestionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 展开点击事件*/
    private fun onExpandClick(position: Int, view: View) {
        /**
         * Reports the more-results action under the 互动 label before unfolding.
         */
        SearchStatisticsUtil.volcanoSearchMoreResults("互动")
        /**
         * The fold flag lives only on the first bean, the same element that getItemCount and
         * getItemViewType read. A full refresh is used because the row count and the view types
         * change together.
         */
        questionList[0].isOpen = true
        notifyDataSetChanged()
    }

    /**
     * 收起点击事件*/
    private fun onCollapseClick(view: View) {
        // Folding back restores the 3 questions plus more layout on the full redraw.
        questionList[0].isOpen = false
        notifyDataSetChanged()
    }

}
