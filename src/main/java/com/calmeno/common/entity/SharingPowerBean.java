package com.calmeno.common.entity;

import java.io.Serializable;

/**
 * description：共享权限
 *
 */

public class SharingPowerBean implements Serializable{
}
