/*
 * Carries the single recordId string of a record property.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RecordProperty(
  val recordId: String
)
