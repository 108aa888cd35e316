/*
 * Records a return from search: how long the user stayed, as a boxed Long that is null until set,
 * and the list of search ids involved, which is stored and returned by reference.
 */
package valnetor.android.library.search.repository.bean.statistics;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SearchReturnBean {

    /**
     * 停留时长
     */
    private Long duration;
    /**
     * 搜索id列表
     */
    private List<String> search_id_list;

    public Long getDuration() {
        return duration;
    }

    public List<String> getSearch_id_list() {
        return search_id_list;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setSearch_id_list(List<String> search_id_list) {
        this.search_id_list = search_id_list;
    }
}
