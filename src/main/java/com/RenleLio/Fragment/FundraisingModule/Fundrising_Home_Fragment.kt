package com.RenleLio.Fragment.FundraisingModule

import androidx.fragment.app.Fragment

/** The fundraising module's home screen; only its place in an activity is used here. */
class Fundrising_Home_Fragment : Fragment()
