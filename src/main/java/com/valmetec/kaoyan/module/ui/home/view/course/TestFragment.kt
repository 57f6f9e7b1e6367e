/*
 * Holds an empty fragment that adds nothing to BaseFragment.
 */
package com.valmetec.kaoyan.module.ui.home.view.course

import com.valmetec.kaoyan.base.view.BaseFragment

class TestFragment : BaseFragment()
