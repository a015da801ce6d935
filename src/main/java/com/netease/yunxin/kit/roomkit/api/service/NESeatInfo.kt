/*
 * Snapshot of seat state: creator, manager list and seat items.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NESeatInfo(
  val creator: String,
  val managers: List<String>,
  val seatItems: List<NESeatItem>,
)
