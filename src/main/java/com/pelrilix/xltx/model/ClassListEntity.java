package com.pelrilix.xltx.model;

/**
 * 分类列表项（ClassListResponse 未被使用，无字段）
 */
public class ClassListEntity {
}
