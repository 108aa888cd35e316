package com.lanrelio.libs.android.support.router.api

import com.alibaba.android.arouter.facade.template.IProvider

/** The routing service that the application registers with the router, if any. */
interface Router : IProvider
