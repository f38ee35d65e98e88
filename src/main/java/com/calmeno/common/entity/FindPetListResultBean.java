/*
 * Wraps one list of FindPetListBean records, which is null until set.
 */
package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FindPetListResultBean {

    private List<FindPetListBean> lists;
}
