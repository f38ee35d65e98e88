/*
 * Extends the push SDK's PushService unchanged, adding no behaviour of its own.
 */
package com.calmeno.renrenchong.service;

import com.igexin.sdk.PushService;

public class ReceiverPushService extends PushService {
}
