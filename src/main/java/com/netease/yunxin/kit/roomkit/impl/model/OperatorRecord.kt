/*
 * Keeps one pending operator per on or off state, so each value that is set can be read back once.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class OperatorRecord {
    private var offStateOperator: String? = null
    private var onStateOperator: String? = null

    // Returns the operator recorded for the given state and clears it.
    fun get(onState: Boolean): String? {
        if (onState) {
            return onStateOperator.also {
                onStateOperator = null
            }
        } else {
            return offStateOperator.also {
                offStateOperator = null
            }
        }
    }

    /**
     * A second set before the matching get overwrites the first, and storing null clears the slot.
     */
    fun set(onState: Boolean, operator: String?) {
        if (onState) {
            onStateOperator = operator
        } else {
            offStateOperator = operator
        }
    }
}
