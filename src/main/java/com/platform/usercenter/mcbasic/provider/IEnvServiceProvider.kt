/*
 * Lets an IEnvService implementation be registered as an ARouter provider.
 */
package com.platform.usercenter.mcbasic.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IEnvServiceProvider : IProvider, IEnvService
