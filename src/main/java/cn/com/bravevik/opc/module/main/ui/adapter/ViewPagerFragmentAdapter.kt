/*
 * Supplies the main screen's two pages: position 0 creates InternetListFragment and position 1
 * creates MineFragment. getItemCount fixes the count at 2, so the pager never asks for a position
 * that reaches the plain Fragment branch.
 */
package cn.com.bravevik.opc.module.main.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.com.bravevik.opc.module.internet.ui.fragment.InternetListFragment
import cn.com.bravevik.opc.module.mine.ui.fragment.MineFragment

class ViewPagerFragmentAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int) = when (position) {
        0 -> InternetListFragment()
        1 -> MineFragment()
        else -> Fragment()
    }

    override fun getItemCount(): Int = 2
}
