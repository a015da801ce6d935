package cn.com.brivirio.twhmeeting.ui.widget.navbar
