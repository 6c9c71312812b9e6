package com.zenvetec.welcome777;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenvetec.welcome777.ZENVETECAdapter.MessageRVAdapter;
import com.zenvetec.welcome777.model.MessageModel;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Support chat: the user picks a stored question from a spinner. Each pick is added to the chat
 * list and sent as a GET request, and the reply is added as a bot message.
 */
public class ZENVETECSupport extends AppCompatActivity {

    // on below line we are creating a variable.
    private RecyclerView chatsRV;

    private Spinner userMsgSpinner;
    private ImageButton sendMsgIB;

    // on below line we are creating a string
    // for user key and bot key.
    private final String USER_KEY = "user";
    private final String BOT_KEY = "Tellpals Bot";

    // on below line we are creating a variable for our request queue.
    private RequestQueue mRequestQueue;

    // on below line we are creating a modal class.
    private ArrayList<MessageModel> messageModalArrayList;
    private MessageRVAdapter messageRVAdapter;
private boolean isDataload;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        // on below line we are initializing all our variables.
        chatsRV = findViewById(R.id.idRVChats);
        userMsgSpinner = findViewById(R.id.idEdtMessage);

        SharedPreferences sharedPreferences = getSharedPreferences("ZENVETECLogin", MODE_PRIVATE);

        // The questions are read from the "ZENVETECLogin" preferences. They must already be stored,
        // because size() is called on the result directly.
        Set<String> set = sharedPreferences.getStringSet("questions", null);
        // Capacity is one more than the set to hold the placeholder at index 0. A string set has
        // no fixed order, so the question order can vary.
        ArrayList<String> list = new ArrayList<>(set.size() + 1);
        list.add("Select Query");
        list.addAll(set);

        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_deisgn);
        userMsgSpinner.setAdapter(spinnerArrayAdapter);

        // on below line we are initializing our request queue.
        mRequestQueue = Volley.newRequestQueue(this);

        // on below line we are clearing the cache of our request queue.
        mRequestQueue.getCache().clear();
        // on below line we are creating a new array list
        messageModalArrayList = new ArrayList<>();

Log.d("list is",list.toString());

        // on below line we are adding item selection listener for our spinner
        userMsgSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and is ignored. This covers the spinner's first
                // selection event and the one fired by setSelection(0) below. Resetting to 0 lets
                // the same question be picked again, because the listener only fires when the
                // selection changes.
                if(!parent.getSelectedItem().toString().equals("Select Query"))
                {
                sendMessage(parent.getSelectedItem().toString());
                userMsgSpinner.setSelection(0);}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // on below line we are initializing our adapter class and passing our arraylist to it.
        messageRVAdapter = new MessageRVAdapter(messageModalArrayList, this);

        // below line we are creating a new linearlayout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        // below line is to set layout
        // manager to our recycler view.
        linearLayoutManager.setStackFromEnd(true);
        // Stacking from the end keeps the newest messages at the bottom, as in a chat.
        chatsRV.setLayoutManager(linearLayoutManager);

        // below line we are setting
        // adapter to our recycler view.
        chatsRV.setAdapter(messageRVAdapter);
    }

    /**
     * Hides the hint text, adds the user's message and requests a reply for it.
     */
    private void sendMessage(String userMsg) {
        findViewById(R.id.query).setVisibility(View.GONE);


        // on below line we are passing our user
        // message and user key to our modal.
        messageModalArrayList.add(new MessageModel(userMsg, USER_KEY));
        // below line is to notify our adapter
        // when we insert new message to arraylist.
        messageRVAdapter.notifyDataSetChanged();

        // creating a variable for our string for url. The message is encoded, so spaces and
        // characters such as & reach the bot as part of msg.
        String url = "http://api.brainshop.ai/get?bid=BOT_ID_PLACEHOLDER&key=API_KEY_PLACEHOLDER&uid=[uid]&msg=" + Uri.encode(userMsg);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        // below line is to set layout
        // manager to our recycler view.
        linearLayoutManager.setStackFromEnd(true);
        // Installing a fresh end-stacked layout manager lays the list out again from its end,
        // which brings the newest message into view.
        chatsRV.setLayoutManager(linearLayoutManager);
        // making a json object request to send message to our bot.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // in on response method we are extracting data
                    // from json response and adding this response to our array list.
                    String botResponse = response.getString("cnt");
                    // The reply text comes from the "cnt" field. If it is missing, a JSONException
                    // is thrown and "No response" is shown instead.
                    messageModalArrayList.add(new MessageModel(botResponse, BOT_KEY));

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);

                    // below line is to set layout
                    // manager to our recycler view.
                    linearLayoutManager.setStackFromEnd(true);
                    chatsRV.setLayoutManager(linearLayoutManager);

                    // notifying our adapter as data changed.
                    messageRVAdapter.notifyDataSetChanged();



                } catch (JSONException e) {
                    e.printStackTrace();

                    // handling error response from bot.
                    messageModalArrayList.add(new MessageModel("No response", BOT_KEY));
                    messageRVAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error handling.
                messageModalArrayList.add(new MessageModel("No Internet Connection", BOT_KEY));
                messageRVAdapter.notifyDataSetChanged();
                // error.getMessage() may be null, so String.valueOf turns it into "null" for the
                // log call.
                Log.d("abc",String.valueOf(error.getMessage()));
            }
        });

        mRequestQueue.add(jsonObjectRequest);
    }
}
