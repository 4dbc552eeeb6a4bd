package ru.zenvinex.support_form.data.network.model
