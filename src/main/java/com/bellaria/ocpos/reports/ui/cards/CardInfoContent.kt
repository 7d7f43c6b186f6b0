package com.bellaria.ocpos.reports.ui.cards
