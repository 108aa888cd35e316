package com.alipay.deviceid.module.support

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import valnetor.android.library.search.repository.bean.SearchHistoryBean

/**
 * 搜索历史数据访问对象接口
 * 
 * 提供搜索历史记录的数据库操作方法
 * 支持按类型管理搜索历史，包括:
 * 1. 插入、删除、查询基础操作
 * 2. 按类型分组查询
 * 3. 精确删除指定历史
 */
@Dao
interface SearchHistoryDao {
    /**
     * 插入单条搜索历史记录
     * 若已存在相同记录则替换
     * @param bean 搜索历史实体对象
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bean: SearchHistoryBean)

    /**
     * 删除指定的搜索历史记录列表
     * @param bean 要删除的搜索历史列表
     */
    @Delete
    suspend fun delete(bean: List<SearchHistoryBean>)

    /**
     * 按类型查询搜索历史
     * 按id降序排列(最新的优先显示)
     * @param typeCode 搜索类型编码
     * @return 指定类型的搜索历史列表
     */
    @Query("SELECT * FROM tb_search_history WHERE typeCode = :typeCode ORDER BY id DESC")
    suspend fun getHistoryByType(typeCode: String): List<SearchHistoryBean>
    
    /**
     * 按类型删除搜索历史
     * 清空指定类型的所有历史记录
     * @param typeCode 搜索类型编码
     */
    @Query("DELETE FROM tb_search_history WHERE typeCode = :typeCode")
    suspend fun deleteByType(typeCode: String)
    
    /**
     * 按类型和内容精确删除单条历史
     * 用于精确删除特定搜索词
     * @param typeCode 搜索类型编码
     * @param content 要删除的搜索词
     */
    @Query("DELETE FROM tb_search_history WHERE typeCode = :typeCode and content = :content")
    suspend fun deleteByTypeAndContent(typeCode: String, content: String)
}
