<!DOCTYPE html>
<!-- Sample of the previous-days page for the rates-site stand-in (stubs/ratesite). -->
<html><body>
<div class="weekly-rates">
  <h5>18 - 12 - 2026 10:30 AM</h5>
  <table>
    <tr><th>Date</th><th>24K 10 Gram</th><th>24K Per Tola</th><th>22K 10 Gram</th></tr>
    <tr><td>17 December 2026</td><td>Rs. 61,400</td><td>Rs. 71,610</td><td>Rs. 56,280</td></tr>
    <tr><td>16 December 2026</td><td>Rs. 61,250</td><td>Rs. 71,440</td><td>Rs. 56,145</td></tr>
    <tr><td>15 December 2026</td><td>Rs. 61,300</td><td>Rs. 71,500</td><td>Rs. 56,190</td></tr>
    <tr><td>14 December 2026</td><td>Rs. 60,900</td><td>Rs. 71,030</td><td>Rs. 55,825</td></tr>
  </table>
</div>
</body></html>
