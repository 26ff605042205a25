/*
 * Pairs a log entry's timestamp with its text; toString quotes the detail.
 */
package cn.com.bravevik.opc.bean

data class LogBean(val time: Long, val detail: String) {
    override fun toString(): String = "LogBean(time=$time, detail='$detail')"
}
