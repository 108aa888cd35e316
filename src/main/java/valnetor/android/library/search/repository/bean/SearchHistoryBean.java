package valnetor.android.library.search.repository.bean;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One search history entry: the query text, under the key of the user who searched (typeCode).
 */
@Keep
@Entity(tableName = "tb_search_history")
public class SearchHistoryBean {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String content;

    private String typeCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
