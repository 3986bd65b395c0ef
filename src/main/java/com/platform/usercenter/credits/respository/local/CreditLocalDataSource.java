package com.platform.usercenter.credits.respository.local;

/**
 * The credits repository's local side. What the credits pages keep on the device is kept by
 * CreditSpHelper; the repository reads nothing through this one.
 */
public class CreditLocalDataSource {
}
