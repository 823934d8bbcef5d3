package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 获得网校首页信息 */
@UlfyObject
public class MeishenSchoolInfoSend extends BaseSend {

}
