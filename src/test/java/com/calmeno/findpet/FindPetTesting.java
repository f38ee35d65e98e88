package com.calmeno.findpet;

import static com.calmeno.testing.AppTesting.id;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.entity.VatietyResultBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The find-pet tests' records: varieties, lost pets and comments put straight into the backend stand-in. */
public final class FindPetTesting {

    private FindPetTesting() {
    }

    public static VatietyResultBean.SubsetBean subset(String id, String name) {
        VatietyResultBean.SubsetBean bean = new VatietyResultBean.SubsetBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }

    public static JsonObject addPet(String owner, String type, String status) {
        JsonObject pet = new JsonObject();
        for (String[] field : new String[][]{{"userid", owner}, {"type", type}, {"status", status}, {"title", "小黄走失了"},
                {"sex", "1"}, {"age", "14"}, {"losttime", "1765000000"}, {"breedid", "101"}, {"breedname", "中华田园猫"},
                {"longitude", "113.93"}, {"latitude", "22.53"}, {"location", "深圳市南山区"}, {"description", "橘色短毛"},
                {"contact", "13800000001"}, {"tag", "深圳市"}, {"cityid", "440300"}, {"createtime", "1765000300"},
                {"hits", "0"}, {"is_finished", "0"}, {"is_push", "1"}}) {
            pet.addProperty(field[0], field[1]);
        }
        JsonArray images = new JsonArray();
        images.add("Public/images/lost1.png");
        pet.add("images", images);
        return BackendServer.store().add("lost_pets", pet);
    }

    public static JsonObject addComment(JsonObject pet, String parent, String user, String content) {
        JsonObject comment = new JsonObject();
        comment.addProperty("lostid", id(pet));
        comment.addProperty("parentid", parent);
        comment.addProperty("content", content);
        comment.addProperty("userid", user);
        comment.addProperty("createtime", "1765050000");
        comment.add("images", new JsonArray());
        return BackendServer.store().add("lost_comments", comment);
    }
}
