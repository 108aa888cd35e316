/*
 * Room DAO for tb_user_info rows keyed by id. Its methods are suspend functions, so each call
 * takes a Continuation and returns Object. getUserInfo resolves to a UserInfoEntity, inserts
 * replace any row with the same key, and the two updates each change one column of the row
 * matching id.
 */
package com.alipay.deviceid.module.support;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public abstract class UserInfoDao {
    @Query("SELECT * FROM tb_user_info WHERE id == :id")
    @Nullable
    public abstract Object getUserInfo(@NotNull String id, @NotNull Continuation<? super UserInfoEntity> continuation);

    /**
     * REPLACE deletes any conflicting row before inserting, so inserting an entity with an
     * existing key overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    public abstract Object insertUserInfo(@NotNull UserInfoEntity userInfo, @NotNull Continuation<? super Unit> continuation);

    /**
     * Arguments are mobile, then id. An id with no matching row changes nothing.
     */
    @Query("UPDATE tb_user_info SET mobile = :mobile WHERE id == :id")
    @Nullable
    public abstract Object updateMobile(@NotNull String mobile, @NotNull String id, @NotNull Continuation<? super Unit> continuation);

    @Query("UPDATE tb_user_info SET nickname = :nickname WHERE id == :id")
    @Nullable
    public abstract Object updateNickname(@NotNull String nickname, @NotNull String id, @NotNull Continuation<? super Unit> continuation);

}
