/*
 * Paged list of orders, with page counters from ListEntity. Each Order carries amounts as strings,
 * timestamps as ints with text forms, a Serializable Shop and its Goods lines. Only Goods is
 * Parcelable; it writes and reads its fields in one fixed order and also holds a LocalMedia list
 * and content text.
 */
package com.rentetor.community.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public class OrderEntity extends ListEntity {

    public List<Order> data;


    public static class Shop implements Serializable{
        public String name;
        public String createtime_text;
    }


    public static class Order {

        public int id;
        public String order_pay_no;
        public String order_no;
        public String type;
        public String total_price;
        public String shop_money;
        public String freight;
        public int pay_time;
        public int status;
        public String typestatus;
        public String count;
        public String msg;
        public int shop_id;
        public int users_id;
        public String logistic_number;
        public String phone;
        public String address;
        public String name;
        public String city;
        public String date;
        public int create_time;
        public String create_time_text;
        public String pay_time_text;
        public Shop shop;

        public List<Goods> goods;


        /**
         * Goods has no no-argument constructor; its only constructor reads from a Parcel, and
         * CREATOR calls it.
         */
        public static class Goods implements Parcelable {

            public int id;
            public String name;
            public String image;
            public String money;
            public int order_id;
            public int count;
            public String content;
            public int goods_id;

            public List<LocalMedia> selectedImgs;


            /**
             * Reads fields in exactly the order writeToParcel writes them: count, goods_id, id,
             * image, money, name, order_id, selectedImgs, content. Reordering one side without the
             * other shifts each later value into the wrong field.
             */
            protected Goods(Parcel in) {
                count = in.readInt();
                goods_id = in.readInt();
                id = in.readInt();
                image = in.readString();
                money = in.readString();
                name = in.readString();
                order_id = in.readInt();
                // createTypedArrayList rebuilds the list through LocalMedia.CREATOR, matching
                // writeTypedList on the write side.
                selectedImgs = in.createTypedArrayList(LocalMedia.CREATOR);
                content = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(count);
                dest.writeInt(goods_id);
                dest.writeInt(id);
                dest.writeString(image);
                dest.writeString(money);
                dest.writeString(name);
                dest.writeInt(order_id);
                dest.writeTypedList(selectedImgs);
                dest.writeString(content);
            }

            /**
             * Zero means the parcel contents hold no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }


            /**
             * Android looks up this static CREATOR field to rebuild Goods from a Parcel; newArray
             * returns an array of the given size with null slots.
             */
            public static final Creator<Goods> CREATOR = new Creator<Goods>() {
                @Override
                public Goods createFromParcel(Parcel in) {
                    return new Goods(in);
                }

                @Override
                public Goods[] newArray(int size) {
                    return new Goods[size];
                }
            };
        }
    }
}
